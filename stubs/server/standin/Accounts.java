/*
 * Stand-in for the app's REST backend (not the real one): the accounts area, the calls of
 * MainActivity's start and the seed user that AppStart's stored login names.
 */
package standin;

public final class Accounts {

    private Accounts() {
    }

    public static void register(Backend backend) {
    }
}
