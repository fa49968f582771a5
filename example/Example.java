import com.belrebex.log.Log;

import org.apache.log4j.Level;

/**
 * @desc      : Logs its arguments CUSTOMER SYSID MESSAGE to the system log and the data log
 */
public class Example {

	public static void main(String[] args) {
		Log.syslog(Level.INFO, args[0], args[1], args[2]);
		Log.datalog(Level.INFO, args[0], args[1], args[2]);
	}
}
