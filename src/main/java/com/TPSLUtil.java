/*
 * Builds the pipe-delimited transaction request with its checksum appended, and recomputes the
 * checksum of a received response. Both public methods take an untyped bean and read the
 * properties file whose path it carries. Both then call generateChecksum, which reloads that file
 * for CheckSumKey and runs ChecksumEncryptor.encrypt. Missing input, a bean of the wrong type, an
 * unreadable file or a failing checksum end in an empty string.
 */
package com;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

//Builds transaction request messages and response checksums
public class TPSLUtil {
	/**
	 * Reloads the properties file on every call. A missing CheckSumKey yields an empty checksum,
	 * while an unreadable file or an encrypt failure, such as a key under 16 characters, is
	 * rethrown as RuntimeException; the callers' catch blocks turn that into "".
	 */
	private static String generateChecksum(String strMsg,
			final String strPropertyPath) {
		String strChecksum = "";
		ChecksumEncryptor objChecksumEncryptor = null;
		Properties properties = new Properties();
		try (FileInputStream objInput = new FileInputStream(strPropertyPath)) {
			objChecksumEncryptor = new ChecksumEncryptor();
			properties.load(objInput);
			String key = properties.getProperty("CheckSumKey");

			if (key != null) {
				strChecksum = objChecksumEncryptor.encrypt(strMsg, key);
			} else {
				strChecksum = "";
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return strChecksum;
	}

	/**
	 * Returns BillerId, ResponseUrl and CRN in that order; a property absent from the file is
	 * added as null, so the list still has three entries.
	 */
	private static ArrayList loadMerchantConfig(
			final String strPropertyPath) {
		ArrayList merchantConfig = new ArrayList();
		Properties properties = new Properties();
		try (FileInputStream objInput = new FileInputStream(strPropertyPath)) {
			properties.load(objInput);
			merchantConfig.add(properties.getProperty("BillerId"));
			merchantConfig.add(properties.getProperty("ResponseUrl"));
			merchantConfig.add(properties.getProperty("CRN"));

		} catch (Exception e) {
			// After a failure the list no longer has exactly three elements, which the size check
			// in transactionRequestMessage detects.
			e.printStackTrace();
			merchantConfig.add("");
		}
		return merchantConfig;
	}

	// Transaction Request Message
	public String transactionRequestMessage(final Object objBillerParam) {

		ArrayList merchantConfig = null;
		String strCheckSum = "";
		String strSendMsg = "";
		String strTranNo = "";
		String strMarketCode = "";
		String strAccountNo = "";
		String strAmt = "";
		String strBankCode = "";
		String strBillerId = "";
		String strURL = "";
		String strCRN = "";
		String strPropertyPath = "";
		try {
			merchantConfig = new ArrayList();

			// A bean of another type throws ClassCastException, and a null bean throws
			// NullPointerException at the first getter; both are caught below and give "".
			CheckSumRequestBean objChkMsg = (CheckSumRequestBean) objBillerParam;

			strTranNo = objChkMsg.getStrMerchantTranId();
			strMarketCode = objChkMsg.getStrMarketCode();
			strAccountNo = objChkMsg.getStrAccountNo();
			strAmt = objChkMsg.getStrAmt();
			strBankCode = objChkMsg.getStrBankCode();
			strPropertyPath = objChkMsg.getStrPropertyPath();

			// Only empty strings are checked here; a field set to null makes equals throw, and the
			// catch block turns that into "" as well.
			if (strTranNo.equals("") || strMarketCode.equals("")
					|| strAccountNo.equals("") || strAmt.equals("")
					|| strBankCode.equals("") || strPropertyPath.equals("")) {
				return "";
			}

			merchantConfig = loadMerchantConfig(strPropertyPath);

			// Exactly three entries mean the file was read. A null BillerId, ResponseUrl or CRN
			// still passes and is written as "null" in the message.
			if (merchantConfig.size() == 3) {
				strBillerId = (String) merchantConfig.get(0);
				strURL = (String) merchantConfig.get(1);

				strCRN = (String) merchantConfig.get(2);
			} else {

				return "";
			}

			// The message has 24 fields: BillerId, transaction id, two NA, amount, bank code, two
			// NA, CRN, seven NA, market code, account number, four NA, V1 and the response URL.
			// With BillerId B1, id T100 and amount 250.00 it begins "B1|T100|NA|NA|250.00|".
			strSendMsg = strBillerId
					+ '|'
					+ strTranNo
					+ "|NA|NA"
					+ '|'
					+ strAmt
					+ '|'
					+ strBankCode
					+ "|NA|NA"
					+ '|'
					+ strCRN
					+ "|NA|NA|NA|NA|NA|NA|NA"
					+ '|'
					+ strMarketCode
					+ '|'
					+ strAccountNo
					+ "|NA|NA|NA|NA|V1|"
					+ strURL;

			strCheckSum = generateChecksum(strSendMsg, strPropertyPath);
			// The checksum becomes a 25th field; with no CheckSumKey it is empty and the message
			// ends in "|".
			strSendMsg += "|" + strCheckSum;
		} catch (Exception e) {
			strSendMsg = "";
			e.printStackTrace();

		}

		return strSendMsg;
	}

	// Transaction Response
	public String transactionResponseMessage(final Object objBillerParam) {
		// Rebuilds the first 25 '|'-separated fields of a response in their original order and
		// returns the checksum computed over them with the same key file. A message that does not
		// split into exactly 26 fields gives "".
		String strMsg = "", strMsgFields1 = "", strMsgFields2 = "", strMsgFields3 = "", strMsgFields4 = "", strMsgFields5 = "";
		String strMsgFields6 = "", strMsgFields7 = "", strMsgFields8 = "", strMsgFields9 = "", strMsgFields10 = "";
		String strMsgFields11 = "", strMsgFields12 = "", strMsgFields13 = "", strMsgFields14 = "", strMsgFields15 = "";
		String strMsgFields16 = "", strMsgFields17 = "", strMsgFields18 = "", strMsgFields19 = "", strMsgFields20 = "";
		String strMsgFields21 = "", strMsgFields22 = "", strMsgFields23 = "", strMsgFields24 = "", strMsgFields25 = "";

		String strChecksumValue = "";
		String strChecksumSuccessMessage = "";
		String strPropertyPath = "";
		try {
			CheckSumResponseBean objChkBeanMsg = (CheckSumResponseBean) objBillerParam;
			strMsg = objChkBeanMsg.getStrMSG();
			strPropertyPath = objChkBeanMsg.getStrPropertyPath();

			if ((strMsg == null) || (strPropertyPath == null)
					|| (strMsg.equals("")) || (strPropertyPath.equals("")))
				return "";

			// StringTokenizer skips empty fields, so "a||b" yields two tokens, and a response with
			// an empty field fails the count of 26 below.
			StringTokenizer tokens = new StringTokenizer(strMsg, "|");

			System.out.println("TOKEN COUNT " + tokens.countTokens());
			while (tokens.hasMoreTokens()) {
				// The count is checked before any token is taken, so with 26 tokens the body
				// consumes all of them and the loop runs once; any other count returns "".
				if (tokens.countTokens() == 26) {
					strMsgFields1 = tokens.nextToken();
					strMsgFields2 = tokens.nextToken();
					strMsgFields3 = tokens.nextToken();
					strMsgFields4 = tokens.nextToken();
					strMsgFields5 = tokens.nextToken();
					strMsgFields6 = tokens.nextToken();
					strMsgFields7 = tokens.nextToken();
					strMsgFields8 = tokens.nextToken();
					strMsgFields9 = tokens.nextToken();
					strMsgFields10 = tokens.nextToken();
					strMsgFields11 = tokens.nextToken();
					strMsgFields12 = tokens.nextToken();
					strMsgFields13 = tokens.nextToken();
					strMsgFields14 = tokens.nextToken();
					strMsgFields15 = tokens.nextToken();
					strMsgFields16 = tokens.nextToken();
					strMsgFields17 = tokens.nextToken();
					strMsgFields18 = tokens.nextToken();
					strMsgFields19 = tokens.nextToken();
					strMsgFields20 = tokens.nextToken();
					strMsgFields21 = tokens.nextToken();
					strMsgFields22 = tokens.nextToken();
					strMsgFields23 = tokens.nextToken();
					strMsgFields24 = tokens.nextToken();
					strMsgFields25 = tokens.nextToken();
					// the last field is not part of the checksummed message
					tokens.nextToken();
				} else {

					System.out
							.println("Inside ELSE of Response UTIL***********");
					return "";
				}

			}
			strChecksumSuccessMessage = strMsgFields1 + '|' + strMsgFields2
					+ '|' + strMsgFields3 + '|' + strMsgFields4 + '|'
					+ strMsgFields5 + '|' + strMsgFields6 + '|' + strMsgFields7
					+ '|' + strMsgFields8 + '|' + strMsgFields9 + '|'
					+ strMsgFields10 + '|' + strMsgFields11 + '|'
					+ strMsgFields12 + '|' + strMsgFields13 + '|'
					+ strMsgFields14 + '|' + strMsgFields15 + '|'
					+ strMsgFields16 + '|' + strMsgFields17 + '|'
					+ strMsgFields18 + '|' + strMsgFields19 + '|'
					+ strMsgFields20 + '|' + strMsgFields21 + '|'
					+ strMsgFields22 + '|' + strMsgFields23 + '|'
					+ strMsgFields24 + '|' + strMsgFields25;
			System.out.println("STSEST s35 " + strChecksumSuccessMessage);
			System.out.println("STSEST s1 " + strPropertyPath);
			// An unreadable file or key error thrown from generateChecksum lands in the catch
			// below, and the method returns "".
			strChecksumValue = generateChecksum(strChecksumSuccessMessage,
					strPropertyPath);

		} catch (Exception e) {
			strChecksumValue = "";
			e.printStackTrace();

		}

		return strChecksumValue;
	}

}
