/*
 * Parses a JSON string into a list of FunctionGroupData with Gson, using a TypeToken so the
 * generic element type survives erasure.
 */
package com.pritatec.mlmanager.module.fragment.adapter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FunctionMenuUtils {
    companion object {
        fun getFunctionListForAssets(str: String): List<FunctionGroupData> {
            val listType = object : TypeToken<List<FunctionGroupData>?>() {}.type
            return Gson().fromJson(str, listType)
        }
    }
}
