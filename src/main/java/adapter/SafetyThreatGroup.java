package adapter;

import com.alsato.security.antivirus.model.SafetyThreatData;

import java.util.ArrayList;
import java.util.List;

import threatlist.ThreatGroup;

/**
 * The "safe" section of the antivirus result list.
 */
public class SafetyThreatGroup extends ThreatGroup {
    public List<SafetyThreatData> threats = new ArrayList<>();

    @Override
    public int getCount() {
        return threats == null ? 0 : threats.size();
    }

    @Override
    public SafetyThreatData getThreat(int index) {
        return threats.get(index);
    }
}
