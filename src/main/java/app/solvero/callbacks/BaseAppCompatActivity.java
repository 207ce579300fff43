package app.solvero.callbacks;

import com.google.android.gms.internal.ads.g4;

import base.ContextReadyListener;
import base.HostActivity;
import results.ResultContract;
import state.StateProvider;
import state.StateRegistry;

/**
 * Both constructors build adManager with a ResultContract(4).
 */
public abstract class BaseAppCompatActivity extends HostActivity {
    public final g4 adManager;
    
    public BaseAppCompatActivity() {
        super();
        ResultContract contract = new ResultContract(4);
        adManager = new g4(this, contract);
    }
    
    public BaseAppCompatActivity(int flag) {
        super(0);
        ((StateRegistry) SavedStateHolder.registry).register("androidx:appcompat", new StateProvider(this));
        addContextReadyListener(new ContextReadyListener(this));
        ResultContract contract = new ResultContract(4);
        adManager = new g4(this, contract);
    }
}
