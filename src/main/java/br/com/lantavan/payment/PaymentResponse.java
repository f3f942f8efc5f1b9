package br.com.lantavan.payment;

/** Whether a payment is authorised, with a message that says why. */
public record PaymentResponse(boolean authorised, String message) {}
