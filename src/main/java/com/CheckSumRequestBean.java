/*
 * Carries the input fields of a transaction request, read by TPSLUtil.transactionRequestMessage
 * through the getters. Every field starts as an empty string, which that method treats as missing
 * and answers with an empty message.
 */
package com;

//Check sum Request Message Bean
public class CheckSumRequestBean {
	private String strMerchantTranId = "";
	private String strMarketCode = "";
	private String strAccountNo = "";
	private String strAmt = "";
	private String strBankCode = "";
	/**
	 * File system path of the properties file that supplies BillerId, ResponseUrl, CRN and
	 * CheckSumKey when the request message and its checksum are built.
	 */
	private String strPropertyPath = "";

	public final String getStrMerchantTranId() {
		return strMerchantTranId;
	}

	public void setStrMerchantTranId(String strMerchantTranId) {
		this.strMerchantTranId = strMerchantTranId;
	}

	public final String getStrMarketCode() {
		return strMarketCode;
	}

	public void setStrMarketCode(String strMarketCode) {
		this.strMarketCode = strMarketCode;
	}

	public final String getStrAccountNo() {
		return strAccountNo;
	}

	public void setStrAccountNo(String strAccountNo) {
		this.strAccountNo = strAccountNo;
	}

	public final String getStrAmt() {
		return strAmt;
	}

	public void setStrAmt(String strAmt) {
		this.strAmt = strAmt;
	}

	public final String getStrBankCode() {
		return strBankCode;
	}

	public void setStrBankCode(String strBankCode) {
		this.strBankCode = strBankCode;
	}

	public final String getStrPropertyPath() {
		return strPropertyPath;
	}

	public void setStrPropertyPath(String strPropertyPath) {
		this.strPropertyPath = strPropertyPath;
	}

	public void setStrResponseMsg(final String strResponseMsg) {
	}

}
