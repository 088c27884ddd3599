/*
 * A serializable pair of save records. The two-argument constructor stores only data; it ignores
 * deviceID and leaves dataRecord null.
 */
package app.countdown;

import com.game.data.model.SaveRecord;

import java.io.Serializable;

public class SaveData implements Serializable {
    public static final long VERSION = 1L;
    public SaveRecord data;
    public SaveRecord dataRecord;

    public SaveData() {
        super();
    }

    public SaveData(final String deviceID, final SaveRecord data) {
        super();
        this.data = data;
    }
}
