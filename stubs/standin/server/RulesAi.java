/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that the AI assistant call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesAi {
    private RulesAi() {
    }

    static void register(StandInServer s) {
    }
}
