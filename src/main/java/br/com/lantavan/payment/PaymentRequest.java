package br.com.lantavan.payment;

import java.math.BigDecimal;

/** The JSON body of a payment to verify. */
public class PaymentRequest {

  private String customerId;
  private BigDecimal amount;

  public String getCustomerId() {
    return customerId;
  }

  public BigDecimal getAmount() {
    return amount;
  }
}
