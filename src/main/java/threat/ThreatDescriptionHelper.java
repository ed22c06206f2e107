package threat;

import android.content.Context;
import android.text.TextUtils;

import com.alsato.security.antivirus.R;

/**
 * A readable description for an engine threat name, from the kind named in it
 * ("Android.Trojan.X" is a trojan); empty when the name says nothing known.
 */
public final class ThreatDescriptionHelper {

    private ThreatDescriptionHelper() {
    }

    public static String getDescription(Context context, String virusName) {
        if (TextUtils.isEmpty(virusName)) {
            return null;
        }
        String name = virusName.toLowerCase();
        if (name.contains("trojan")) {
            return context.getString(R.string.fa_threat_desc_trojan);
        }
        if (name.contains("spy")) {
            return context.getString(R.string.fa_threat_desc_spyware);
        }
        if (name.contains("adware") || name.contains(".ad.")) {
            return context.getString(R.string.fa_threat_desc_adware);
        }
        if (name.contains("ransom")) {
            return context.getString(R.string.fa_threat_desc_ransomware);
        }
        if (name.contains("eicar") || name.contains("test")) {
            return context.getString(R.string.fa_threat_desc_test);
        }
        return null;
    }
}
