/*
 * Holds one table's settings as plain mutable fields. Each field stays null or zero until its
 * setter runs, and the chip amounts are longs.
 */
package model;

/** One table of playtable.json: its id, name, boot value and minimum chips. */
public class TableInfo {

    private String id;
    private String name;
    private long bootValue;
    private long minChips;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBootValue() {
        return bootValue;
    }

    public void setBootValue(long bootValue) {
        this.bootValue = bootValue;
    }

    public void setMinChips(long minChips) {
        this.minChips = minChips;
    }
}
