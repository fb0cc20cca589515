package com.pritatec.mlmanager.event;

/**
 * des  删除会员卡
 */

public class DeleteVipCardEvent {

}
