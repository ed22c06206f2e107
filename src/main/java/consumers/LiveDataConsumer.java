/*
 * Posts each list it receives to the wrapped MutableLiveData. postValue lets accept be called from
 * a background thread.
 */
package consumers;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class LiveDataConsumer implements Consumer {
    public final Object data;

    public LiveDataConsumer(MutableLiveData data) {
        this.data = data;
    }

    public void accept(Object value) {
        ((MutableLiveData) this.data).postValue((List) value);
    }
}
