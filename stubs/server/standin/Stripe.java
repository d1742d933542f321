/*
 * Stand-in for Stripe, a billing service (not the real one): api.stripe.com's card tokens (POST
 * /v1/tokens, sent by the stripe-android 1.1.1 SDK through stripe-java 3.2.0), customers' card
 * sources and charges (the app's Volley calls), and connect.stripe.com's OAuth token call. A token
 * is made from the card sent; a customer's sources are kept, listed and deleted; a charge is
 * declined (HTTP 402, card_declined) unless a test's own call to payCharges(true) sets the
 * stand-in to pay: no start, setting or run passes it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * No API key is checked, so a request with no Authorization header, or a wrong one, is answered as
 * if it were signed, where Stripe answers 401.
 */
public final class Stripe {

    private static final Pattern SOURCES = Pattern.compile("/v1/customers/([^/]+)/sources(?:/([^/]+))?");
    private static volatile boolean pay;

    private Stripe() {
    }

    /** For tests only: charges are paid (true) or declined (false, as after every start). */
    public static void payCharges(boolean paid) {
        pay = paid;
    }

    public static void register() {
        pay = false;
        StandIns.site("api.stripe.com", Stripe::api);
        StandIns.site("connect.stripe.com", Stripe::connect);
    }

    private static String api(HttpExchange exchange, byte[] body) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = Backend.fields(exchange.getRequestURI().getRawQuery());
        form.putAll(Backend.fields(new String(body, StandardCharsets.UTF_8).trim()));
        Store.Kind cards = StandIns.store.kind("stripe.cards");
        Matcher sources = SOURCES.matcher(path);
        if (method.equals("POST") && path.equals("/v1/tokens")) {
            String number = form.getOrDefault("card[number]", "").replaceAll("\\D", "");
            // Only the digit count is checked here. A number of 12 or more digits with a wrong
            // check digit, or a card whose expiry has passed, still gets a token, while Stripe
            // refuses such a card with incorrect_number or an expiry error.
            if (number.length() < 12) {
                return error(exchange, 402, "card_error", "incorrect_number", "Your card number is incorrect.");
            }
            JsonObject card = new JsonObject();
            card.addProperty("object", "card");
            card.addProperty("brand", brand(number));
            card.addProperty("last4", number.substring(number.length() - 4));
            card.addProperty("exp_month", Integer.parseInt(form.getOrDefault("card[exp_month]", "0")));
            int year = Integer.parseInt(form.getOrDefault("card[exp_year]", "0"));
            card.addProperty("exp_year", year < 100 ? 2000 + year : year);
            card.addProperty("cvc_check", form.containsKey("card[cvc]") ? "pass" : null);
            card.addProperty("funding", "unknown");
            for (String key : new String[]{"name", "address_line1", "address_line2", "address_city", "address_state", "address_zip", "address_country"}) {
                card.addProperty(key, form.get("card[" + key + "]"));
            }
            card.addProperty("id", "card_" + cards.add(card, "id"));
            JsonObject token = new JsonObject();
            token.addProperty("object", "token");
            token.addProperty("type", "card");
            token.addProperty("livemode", false);
            token.addProperty("created", System.currentTimeMillis() / 1000);
            token.addProperty("used", false);
            token.add("card", card);
            token.addProperty("id", "tok_" + StandIns.store.kind("stripe.tokens").add(token, "id"));
            return answer(exchange, 200, token, "token " + Store.str(token, "id"));
        } else if (sources.matches() && sources.group(2) == null && method.equals("GET")) {
            String customer = sources.group(1);
            JsonArray data = new JsonArray();
            for (JsonObject card : cards.where(card -> customer.equals(Store.str(card, "customer")))) {
                data.add(card);
            }
            JsonObject list = new JsonObject();
            list.addProperty("object", "list");
            list.add("data", data);
            list.addProperty("has_more", false);
            list.addProperty("url", path);
            return answer(exchange, 200, list, data.size() + " sources of " + customer);
        } else if (sources.matches() && sources.group(2) == null && method.equals("POST")) {
            String id = form.getOrDefault("source", "");
            JsonObject token = find(StandIns.store.kind("stripe.tokens"), "tok_", id);
            if (token == null || token.get("used").getAsBoolean()) {
                return error(exchange, 400, "invalid_request_error", "resource_missing", "No such token: " + id);
            }
            token.addProperty("used", true);
            JsonObject card = token.getAsJsonObject("card");
            card.addProperty("customer", sources.group(1));
            return answer(exchange, 200, card, Store.str(card, "id") + " to " + sources.group(1));
        } else if (sources.matches() && sources.group(2) != null && method.equals("DELETE")) {
            JsonObject card = find(cards, "card_", sources.group(2));
            if (card == null || !sources.group(1).equals(Store.str(card, "customer"))) {
                return error(exchange, 404, "invalid_request_error", "resource_missing", "No such source: " + sources.group(2));
            }
            cards.remove(Store.str(card, "id").substring(5));
            JsonObject deleted = new JsonObject();
            deleted.addProperty("id", sources.group(2));
            deleted.addProperty("object", "card");
            deleted.addProperty("deleted", true);
            return answer(exchange, 200, deleted, "deleted " + sources.group(2));
        } else if (method.equals("POST") && path.equals("/v1/charges")) {
            JsonObject card = find(cards, "card_", form.getOrDefault("source", ""));
            if (card == null) {
                return error(exchange, 400, "invalid_request_error", "resource_missing", "No such source: " + form.get("source"));
            }
            JsonObject charge = new JsonObject();
            charge.addProperty("object", "charge");
            charge.addProperty("amount", Integer.parseInt(form.getOrDefault("amount", "0")));
            for (String key : new String[]{"currency", "customer", "description"}) {
                charge.addProperty(key, form.get(key));
            }
            charge.addProperty("captured", pay && !"false".equals(form.get("capture")));
            charge.addProperty("paid", pay);
            charge.addProperty("status", pay ? "succeeded" : "failed");
            charge.add("source", card);
            charge.addProperty("id", "ch_" + StandIns.store.kind("stripe.charges").add(charge, "id"));
            if (!pay) {
                charge.addProperty("failure_code", "card_declined");
                return error(exchange, 402, "card_error", "card_declined", "Your card was declined.");
            }
            return answer(exchange, 200, charge, Store.str(charge, "id") + " paid");
        }
        return error(exchange, 404, "invalid_request_error", null, "Unrecognized request URL (" + method + ": " + path + ")");
    }

    /** The Connect OAuth token call: the account connected is made from the code sent. */
    private static String connect(HttpExchange exchange, byte[] body) throws Exception {
        Map<String, String> form = Backend.fields(new String(body, StandardCharsets.UTF_8).trim());
        String code = form.getOrDefault("code", "").replaceAll("[^A-Za-z0-9]", "");
        JsonObject answer = new JsonObject();
        if (!exchange.getRequestURI().getPath().equals("/oauth/token") || code.isEmpty()) {
            answer.addProperty("error", "invalid_request");
            answer.addProperty("error_description", "No authorization code provided");
            return answer(exchange, 400, answer, "no code");
        }
        // Any code with at least one letter or digit is accepted, and its letters and digits
        // become the account id and keys. Stripe accepts only a code it issued and answers
        // invalid_grant for any other.
        answer.addProperty("access_token", "sk_test_" + code);
        answer.addProperty("livemode", false);
        answer.addProperty("refresh_token", "rt_" + code);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("stripe_publishable_key", "pk_test_" + code);
        answer.addProperty("stripe_user_id", "acct_" + code);
        answer.addProperty("scope", form.getOrDefault("scope", "read_write"));
        return answer(exchange, 200, answer, "acct_" + code);
    }

    private static JsonObject find(Store.Kind kind, String prefix, String id) {
        return id.startsWith(prefix) ? kind.get(id.substring(prefix.length())) : null;
    }

    private static String brand(String number) {
        if (number.startsWith("4")) {
            return "Visa";
        } else if (number.matches("^(5[1-5]|2[2-7]).*")) {
            return "MasterCard";
        } else if (number.matches("^3[47].*")) {
            return "American Express";
        } else if (number.matches("^(6011|65|64[4-9]).*")) {
            return "Discover";
        } else if (number.startsWith("35")) {
            return "JCB";
        } else if (number.matches("^3[068].*")) {
            return "Diners Club";
        }
        return "Unknown";
    }

    private static String error(HttpExchange exchange, int status, String type, String code, String message) throws Exception {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer(exchange, status, answer, status + " " + (code == null ? message : code));
    }

    private static String answer(HttpExchange exchange, int status, JsonElement body, String label) throws Exception {
        StandIns.send(exchange, status, "application/json", body.toString());
        return label;
    }
}
