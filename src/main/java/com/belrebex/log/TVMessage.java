/*
 * Holder for the four values that a logging call carries: customer ID, system ID, host IP and
 * text. The appenders read them back through the getters. It has no setters, and any field may be
 * null.
 */
package com.belrebex.log;

import java.io.Serializable;

public class TVMessage implements Serializable
{
	// ---- Internal Member Variables ----------------------------------------------------------------

	private String strCustomerId;
	private String strSysId;
	private String strHostIP;
	private String strMessage;

	// ---- Constructor ------------------------------------------------------------------------------

	public TVMessage(String strCustomerId, String strSysId, String strHostIP, String strMessage)
	{
		this.strCustomerId = strCustomerId;
		this.strSysId = strSysId;
		this.strHostIP = strHostIP;
		this.strMessage = strMessage;
	}

	// ---- Getters and Setters ----------------------------------------------------------------------

	public String getCustomerId()
	{
		return strCustomerId;
	}

	public String getHostIP()
	{
		return strHostIP;
	}

	public String getMessage()
	{
		return strMessage;
	}

	public String getSysId()
	{
		return strSysId;
	}

	// ---- Public Methods -------------------------
	public String toString() {
		// Each field goes on its own labelled line, and the output starts with a line break. A
		// null field prints as "null".
		StringBuffer buf = new StringBuffer();
		buf.append("\nCustomer ID : ").append(getCustomerId()).append("\nSys ID      : ")
		 .append(getSysId()).append("\nHost IP     : ").append(getHostIP())
		 .append("\nMessage     : ").append(getMessage());
		return buf.toString();
	}

}
