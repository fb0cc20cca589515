/*
 * Reads the seed staff's record as the first entry of the server's staff records, so that tests
 * can check it after a settings change.
 */
package com.pritatec.mlmanager.module.mine;

import com.alibaba.fastjson.JSONObject;

import standin.server.StandInServer;

/** The seed staff's records in the stand-in. */
final class StandInServerRecords {
    private StandInServerRecords() {
    }

    static JSONObject staff(StandInServer server) {
        return server.records("staff").getJSONObject(0);
    }
}
