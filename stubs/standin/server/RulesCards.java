/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that member card operations, contracts, body data, diaries call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesCards {
    private RulesCards() {
    }

    static void register(StandInServer s) {
    }
}
