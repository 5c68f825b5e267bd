/*
 * A single monitor object, implicitly static, shared by all code synchronizing on LockHolder.LOCK.
 */
package app.browser.lightning;

// 用来获取锁的对象
public interface LockHolder {

    public static final Object LOCK = new Object();
}
