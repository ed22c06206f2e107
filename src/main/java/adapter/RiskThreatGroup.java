package adapter;

import com.alsato.security.antivirus.model.RiskThreatData;

import java.util.ArrayList;
import java.util.List;

import threatlist.ThreatGroup;

/**
 * The "risks" section of the antivirus result list.
 */
public class RiskThreatGroup extends ThreatGroup {
    public List<RiskThreatData> threats = new ArrayList<>();

    @Override
    public int getCount() {
        return threats == null ? 0 : threats.size();
    }

    @Override
    public RiskThreatData getThreat(int index) {
        return threats.get(index);
    }
}
