package model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * A Wi-Fi network seen by the Wi-Fi security scan: its SSID (also its key), the time of its last
 * scan, whether that scan found a risk (and which), and whether the user trusts it (white list).
 */
public class WifiItem implements Cloneable {
    public boolean trusted;
    public String ssid;
    public String key;
    public long scanTime;
    public boolean risky;
    public String riskDesc;

    public WifiItem(boolean trusted, String ssid, long scanTime, boolean risky, String riskDesc) {
        this.trusted = trusted;
        this.ssid = ssid == null ? "" : ssid;
        this.key = this.ssid;
        this.scanTime = scanTime;
        this.risky = risky;
        this.riskDesc = riskDesc;
    }

    @NonNull
    @Override
    public WifiItem clone() {
        try {
            return (WifiItem) super.clone();
        } catch (CloneNotSupportedException e) {
            return new WifiItem(trusted, ssid, scanTime, risky, riskDesc);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WifiItem)) {
            return false;
        }
        return Objects.equals(ssid, ((WifiItem) o).ssid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ssid);
    }

    /** Items are the same network when their SSIDs match. */
    public static class WifiItemDiffCallback extends DiffUtil.ItemCallback<WifiItem> {
        @Override
        public boolean areItemsTheSame(@NonNull WifiItem oldItem, @NonNull WifiItem newItem) {
            return Objects.equals(oldItem.ssid, newItem.ssid);
        }

        @Override
        public boolean areContentsTheSame(@NonNull WifiItem oldItem, @NonNull WifiItem newItem) {
            return oldItem.trusted == newItem.trusted && oldItem.scanTime == newItem.scanTime
                    && oldItem.risky == newItem.risky && Objects.equals(oldItem.riskDesc, newItem.riskDesc);
        }
    }
}
