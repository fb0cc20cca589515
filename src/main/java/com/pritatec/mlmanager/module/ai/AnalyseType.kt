/*
 * Maps each analysis category to the type name string it carries.
 */
package com.pritatec.mlmanager.module.ai

enum class AnalyseType(val typeName: String) {
    ACTIVITY("product"),
    USER("user"),
    CARD_TYPE("card"),
    COACH("coach")
}
