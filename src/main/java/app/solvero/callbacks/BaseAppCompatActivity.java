package app.solvero.callbacks;

import androidx.activity.result.contract.ActivityResultContracts;

import base.HostActivity;

/**
 * Both constructors build adManager with a StartActivityForResult contract.
 */
public abstract class BaseAppCompatActivity extends HostActivity {
    public final ResultLauncher adManager;
    
    public BaseAppCompatActivity() {
        super();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        adManager = new ResultLauncher(this, contract);
    }
    
    public BaseAppCompatActivity(int flag) {
        super(0);
        // AppCompatActivity(int) registers its "androidx:appcompat" saved state and its context listener.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        adManager = new ResultLauncher(this, contract);
    }
}
