package scandata;

import com.alsato.security.antivirus.model.AppVirusRiskThreatData;
import com.alsato.security.antivirus.model.RiskThreatData;
import com.alsato.security.antivirus.model.SafetyThreatData;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * What one antivirus scan found, by stage: allResults holds the process checks (realtime
 * protection, clipboard), virusResults and malwareResults the two app passes, riskResults the
 * infected files, otherResults the "all clear" cards. virusApps, riskApps and virusFiles are
 * live views of the virus, malware and file lists.
 */
public final class ScanResultData {
    public List<RiskThreatData> allResults = new ArrayList<>();
    public List<AppVirusRiskThreatData> virusResults = new ArrayList<>();
    public List<AppVirusRiskThreatData> malwareResults = new ArrayList<>();
    public List<AppVirusRiskThreatData> riskResults = new ArrayList<>();
    public List<SafetyThreatData> otherResults = new ArrayList<>();

    public final List<AppVirusRiskThreatData> virusApps = new LiveList(0);
    public final List<AppVirusRiskThreatData> riskApps = new LiveList(1);
    public final List<AppVirusRiskThreatData> virusFiles = new LiveList(2);

    public List<RiskThreatData> getProcessThreats() {
        return allResults;
    }

    public List<AppVirusRiskThreatData> getVirusThreats() {
        return virusResults;
    }

    public List<AppVirusRiskThreatData> getMalwareThreats() {
        return malwareResults;
    }

    public List<AppVirusRiskThreatData> getFileThreats() {
        return riskResults;
    }

    public List<SafetyThreatData> getSafetyThreats() {
        return otherResults;
    }

    /** Number of risks of every stage. */
    public int getRiskCount() {
        return allResults.size() + virusResults.size() + malwareResults.size() + riskResults.size();
    }

    public int getTotalCount() {
        return getRiskCount();
    }

    private final class LiveList extends AbstractList<AppVirusRiskThreatData> {
        private final int which;

        LiveList(int which) {
            this.which = which;
        }

        private List<AppVirusRiskThreatData> target() {
            return which == 0 ? virusResults : which == 1 ? malwareResults : riskResults;
        }

        @Override
        public AppVirusRiskThreatData get(int index) {
            return target().get(index);
        }

        @Override
        public int size() {
            return target().size();
        }
    }
}
