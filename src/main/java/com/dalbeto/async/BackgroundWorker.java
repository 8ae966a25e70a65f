package com.dalbeto.async;

import android.os.Handler;
import android.os.Message;

//应用于异步后台工作
//调用流程
/**
 * BackgroundWorker 	worker = new BackgroundWorker();
 * WorkCallback 		CallbackObj = new WorkCallback()
 * {
 *  	... ...
 * }
 * worker.execute(CallbackObj);					// 开始异步后台工作
 * 
 */
public class BackgroundWorker {
	
	/**
	 * The handler binds to the Looper of the thread that builds this object, so onFinished runs on
	 * that thread. That thread must have a Looper.
	 */
	WorkCallback listener = null;
	//异步逻辑显示handler
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0: //完成
                	WorkCallback finished = (WorkCallback) msg.obj;
                	if(finished != null)
                		finished.onFinished();
                	break;
                default:
                    break;
            }
        }
    };
	
	/**
	 * 开启异步工作线程
	 * @param inListener	执行监听接口
	 */
	public void execute(WorkCallback inListener)
	{
		// listener holds the callback of the latest execute; each run keeps its own callback.
		listener = inListener;
		final WorkCallback cb = inListener;
		new Thread(new Runnable(){
			@Override
			public void run() {
			 
				if(cb != null)
					cb.runInBackground();
				
    			//发送通知
                Message message = handler.obtainMessage(0, cb);
                handler.sendMessage(message);
			}
			
		}).start();
	}
}
