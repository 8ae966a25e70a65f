package com.dalbeto.async;

/**
 * 自定义执行得先后Latch类
 * 例：WorkAsync1.execute(); 耗时约30s
 * 	  WorkAsync2.execute();  耗时约10s
 *  
 * 在此基础上希望WorkAsync2在WorkAsync1之后完成,
 * 并希望WorkAsync2在WorkAsync1完成以后不进行耗时操作直接延续
 * new SignalLatch(!wifiManager.isWifiEnabled()) 	创建Latch对象, 	// 无需等待=true，需要等待=false
 * WorkAsync1.execute()  								执行异步
 * SignalLatch.waitUntilReady()  						等待结果,		// Latch就绪后返回true, 等待被中断时抛出InterruptedException
 * SignalLatch.setReady() 								直接返回此线程告诉异步可以进行
 *
 */
public class SignalLatch {

	//存放volatile标识
	private final Object lock = new Object();
	/**
	 * ready is read and written only under lock, so setReady cannot slip in between the check and
	 * the wait.
	 */
	private volatile boolean ready = false;
	
	/**
	 * 构造函数，设置初始状态初始值	true:	  不执行任何工作可出结果
	 * 							false:	 随即状态直到Latch状态转为true
	 * @param isReady
	 */
	public SignalLatch(boolean isReady){
		ready = isReady;
	}
	
	/**
	 * 暂停此线程等待Latch完成
	 * @return true:	已完成
	 * 		   false:	未完成
	 */
	public boolean waitUntilReady() throws InterruptedException {
		// Returns at once when already ready; otherwise it waits once on lock and returns the flag
		// as it then stands.
		synchronized (lock){
			if (!ready) {
				lock.wait();
			}
			return ready;
		}
	}
	
	/**
	 * Signal警告锁集线程 Latch完成
	 */
	public void setReady() {
		synchronized (lock) {
			ready = true;
			lock.notifyAll();
		}
	}
}
