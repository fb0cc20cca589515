/*
 * Maps a combine group's valid-term option code to its limit kind, with display text and unit.
 */
package com.pritatec.mlmanager.module.home.cardType

enum class CombineGroupLimtType(val typeCode:String,val typeName:String,val unit:String){
    COUNT("0","限制上课次数(次)","次"),
    DATE("1","限制上课时间(天)","天");

    companion object{
        fun getLimtType(typeCode:String?):CombineGroupLimtType{
            values().forEach {
                if (it.typeCode == typeCode){
                    return it;
                }
            }
            // A null or unknown code falls back to COUNT, so callers always get a usable type.
            return COUNT;
        }
    }
}
