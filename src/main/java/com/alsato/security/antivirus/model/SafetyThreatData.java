/*
 * Safety-category ThreatData that adds no state and passes all four constructor arguments
 * unchanged to ThreatData.
 */
package com.alsato.security.antivirus.model;

import androidx.annotation.DrawableRes;

public class SafetyThreatData extends ThreatData {
    public SafetyThreatData(String ignore_id, String installed_app_info, @DrawableRes int id, int type_info) {
        super(ignore_id, installed_app_info, id, type_info);
    }
}
