/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that marketing campaigns and the shop call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesMarketing {
    private RulesMarketing() {
    }

    static void register(StandInServer s) {
    }
}
