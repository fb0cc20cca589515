/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that bookings, timetable, reviews, follow-ups call, where the
 * general rules don't do the work.
 */
package standin.server;

final class RulesBookings {
    private RulesBookings() {
    }

    static void register(StandInServer s) {
    }
}
