/*
 * Holds a received pipe-delimited response message and the properties file path that
 * TPSLUtil.transactionResponseMessage uses to recompute its checksum.
 */
package com;

public class CheckSumResponseBean {
	private String strMSG = "";
	private String strPropertyPath = "";

	public final String getStrMSG() {
		return strMSG;
	}

	public void setStrMSG(String strMSG) {
		this.strMSG = strMSG;
	}

	public final String getStrPropertyPath() {
		return strPropertyPath;
	}

	public void setStrPropertyPath(String strPropertyPath) {
		this.strPropertyPath = strPropertyPath;
	}

}
