/*
 * A callback that receives one TaskItem2 as its result.
 */
package cn.eltelio.app;

import unnamed.TaskItem2;

public  interface ItemCallback{
	void onResult(TaskItem2 item);
}
