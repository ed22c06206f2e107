package core.app.main.config.virus;

/**
 * Fixed data of the virus engine. VIRUS_LABELS maps the kind named in an engine threat name
 * (first column, matched case-insensitively against the name's parts) to the label shown.
 */
public final class ScanConstants {
    public static final String[][] VIRUS_LABELS = {
            {"trojan", "Trojan"},
            {"spyware", "Spyware"},
            {"spy", "Spyware"},
            {"adware", "Adware"},
            {"ransom", "Ransomware"},
            {"riskware", "Riskware"},
            {"backdoor", "Backdoor"},
            {"rootkit", "Rootkit"},
            {"eicar", "Test file"},
    };

    private ScanConstants() {
    }
}
