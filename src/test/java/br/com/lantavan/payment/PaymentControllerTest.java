/*
 * Runs the application on a random port with the decline limit set to 500 and posts JSON payments
 * through the bound client. It checks the boundary on both sides, then checks that startup fails
 * once the limit property is absent.
 */
package br.com.lantavan.payment;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.reactive.server.WebTestClient;

/** Verifies payments through the running application. */
@SpringBootTest(
    webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
    properties = "declineOverAmount=500")
class PaymentControllerTest {

  @Autowired private WebTestClient client;

  /**
   * The amount text goes into the JSON unquoted, so it reaches the server as an exact number
   * literal; declines still expect status 200.
   */
  private WebTestClient.BodyContentSpec pay(String amount) {
    return client
        .post()
        .uri("/payments")
        .header("country", "BR")
        .header("requestTraceId", "t-1")
        .contentType(MediaType.APPLICATION_JSON)
        .bodyValue("{\"customerId\": \"c-1\", \"amount\": " + amount + "}")
        .exchange()
        .expectStatus()
        .isOk()
        .expectBody();
  }

  @Test
  void authorisesAmountEqualToLimit() {
    pay("500").json("{\"authorised\":true,\"message\":\"Payment authorised\"}");
  }

  @Test
  void declinesAmountJustOverLimit() {
    // Exceeds 500 by 1e-16, which a double would round away.
    pay("500.0000000000000001")
        .json("{\"authorised\":false,\"message\":\"Payment declined: amount exceeds 500\"}");
  }

  @Test
  void doesNotStartWithoutLimit() {
    assertThrows(
        Exception.class, () -> SpringApplication.run(PaymentApplication.class, "--server.port=0"));
  }
}
