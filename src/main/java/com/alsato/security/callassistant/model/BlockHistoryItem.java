package com.alsato.security.callassistant.model;

/**
 * One row of the block history: a blocked call (its record id, the number, when it was blocked)
 * and the contact name for the number, when it is a contact.
 */
public class BlockHistoryItem {
    public long id;
    public String phoneNumber;
    public long blockTime;
    public String displayName;

    public BlockHistoryItem(long id, String phoneNumber, long blockTime) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.blockTime = blockTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockHistoryItem && ((BlockHistoryItem) o).id == this.id;
    }

    @Override
    public int hashCode() {
        return (int) (this.id ^ (this.id >>> 32));
    }
}
