package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

/**
 * Its class object is the lock under which the folder list builds its scan pool.
 */
public class ExecutorLock {
}
