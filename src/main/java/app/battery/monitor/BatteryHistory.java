/*
 * Keeps battery readings in three rolling windows and the mean current and voltage of each, behind
 * a lazily created process-wide instance. Each call to addRecord appends to one window, trims it
 * from the front, and then recomputes only that window's two averages over the whole window.
 */
package app.battery.monitor;

import android.annotation.SuppressLint;

import java.util.LinkedList;

import batterydata.BatteryReading;

/**
 * Get the battery history.
 */

public final class BatteryHistory {
    /**
     * Declared volatile so that the double-checked creation in getInstance publishes a fully built
     * object to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile BatteryHistory instance;

    /**
     * Windows selected by interval type 0, 1 and 2. The oldest reading is at index 0.
     */
    public final LinkedList shortTermRecords = new LinkedList<BatteryReading>();
    public final LinkedList mediumTermRecords = new LinkedList<BatteryReading>();
    public final LinkedList longTermRecords = new LinkedList<BatteryReading>();

    /**
     * Each pair of averages is valid only after at least one reading has been added to its window.
     * Until then it stays 0.
     */
    public float shortTermAvgCurrent;
    public float mediumTermAvgCurrent;
    public float longTermAvgCurrent;
    public float shortTermAvgVoltage;
    public float mediumTermAvgVoltage;
    public float longTermAvgVoltage;

    public static BatteryHistory getInstance() {
        if (instance == null) {
            synchronized (BatteryHistory.class) {
                if (instance == null) {
                    instance = new BatteryHistory();
                }
            }
        }
        return instance;
    }

    // Adds the reading to the list of the given interval type (0, 1 or 2) and updates that list's averages.
    public void addRecord(BatteryReading reading, int intervalType) {
        LinkedList<BatteryReading> records;

        // Interval types 0 and 1 keep at most 61 readings, and type 2 keeps at most 25. Any other
        // value returns before anything changes.
        switch (intervalType) {
            case 0:
                records = shortTermRecords;
                records.add(reading);
                // The window has just grown by one, so when it is full this removes the single
                // oldest reading. For example, 62 entries become 61.
                while (records.size() > 61) {
                    records.remove(0);
                }
                break;
            case 1:
                records = mediumTermRecords;
                records.add(reading);
                while (records.size() > 61) {
                    records.remove(0);
                }
                break;
            case 2:
                records = longTermRecords;
                records.add(reading);
                while (records.size() > 25) {
                    records.remove(0);
                }
                break;
            default:
                return;
        }

        // The window holds at least one reading at this point, so the divisions below never divide
        // by zero. For example, readings of 100 and 200 mA give an average current of 150.
        float sumOfCurrent = 0;
        float sumOfVoltage = 0;
        for (Object object : records) {
            BatteryReading r = (BatteryReading) object;
            sumOfCurrent += r.current;
            sumOfVoltage += r.voltage;
        }
        switch (intervalType) {
            case 0:
                shortTermAvgCurrent = sumOfCurrent / records.size();
                shortTermAvgVoltage = sumOfVoltage / records.size();
                break;
            case 1:
                mediumTermAvgCurrent = sumOfCurrent / records.size();
                mediumTermAvgVoltage = sumOfVoltage / records.size();
                break;
            case 2:
                longTermAvgCurrent = sumOfCurrent / records.size();
                longTermAvgVoltage = sumOfVoltage / records.size();
                break;
            default:
                break;
        }
    }
}
