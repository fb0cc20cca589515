/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that messages, mine, pay and account call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesMine {
    private RulesMine() {
    }

    static void register(StandInServer s) {
    }
}
