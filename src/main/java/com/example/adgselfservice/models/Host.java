/*
 * Keeps a local and a public host string in the host table. write saves a record, read returns the
 * first row, and updateHost rewrites both columns of the row whose Id matches the given record.
 */
package com.example.adgselfservice.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

@Table(name = "host")
public class Host extends Model implements Serializable {

    @Expose
    @Column(name = "local_host")
    public String local_host;

    @Expose
    @Column(name = "public_host")
    public String public_host;

    public Host() {
        super();
    }

    /**
     * Calls save without a try block, so unlike the other models' write methods, errors from save
     * reach the caller.
     */
    public static void write(Host item) {
        item.save();
    }

    public static List<Host> readAll() {
        return new Select().from(Host.class).execute();
    }

    /**
     * Returns the first row, or null when the table is empty.
     */
    public static Host read() {
        return new Select().from(Host.class).executeSingle();
    }

    /**
     * Overwrites both columns only in the row whose Id equals host.getId(), so host should be a
     * record read from or saved to this table.
     */
    public static void updateHost(Host host) {
        new Update(Host.class)
                .set("local_host = ?, public_host = ?", host.local_host, host.public_host)
                .where("Id = ?", host.getId())
                .execute();
    }
}
