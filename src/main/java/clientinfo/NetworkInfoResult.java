package clientinfo;

import speedtest.ValuePair;

/**
 * Client information shown by the speed test: the public IP and the provider (company) text.
 * As a pair, first is the IP and second the company.
 */
public class NetworkInfoResult extends ValuePair {
    public final String ip;
    public final String company;

    public NetworkInfoResult(String ip, String company) {
        super(ip, company);
        this.ip = ip;
        this.company = company;
    }
}
