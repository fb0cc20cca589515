/*
 * Maps every icon name to default_mili. A null name throws NullPointerException from the switch.
 */
package com.pritatec.mlmanager.config;

import com.pritatec.mlmanager.R;

public class IconHelper {

    public static int getIconId(String iconName){
        switch (iconName){

            default:
                return R.drawable.default_mili;

        }
    }
}
