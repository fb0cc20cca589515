/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that reports, statistics, record search call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesReports {
    private RulesReports() {
    }

    static void register(StandInServer s) {
    }
}
