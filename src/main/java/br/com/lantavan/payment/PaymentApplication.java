/*
 * Boots the Spring Boot application from main, passing the command-line arguments to
 * SpringApplication.run.
 */
package br.com.lantavan.payment;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/** Starts the payment service. */
@SpringBootApplication
public class PaymentApplication {

  public static void main(String[] args) {
    SpringApplication.run(PaymentApplication.class, args);
  }
}
