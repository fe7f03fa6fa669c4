/*
 * Tests request building and response checksumming against a properties file written to a
 * temporary folder before each test. Each expected checksum is recomputed with the same encryptor
 * and the key the file holds. The request is checked field by field and the response checksum over
 * its first 25 fields. An empty field or a missing properties file must yield an empty request.
 */
package com;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TPSLUtilTest {
	private static final String KEY = "0123456789abcdef";

	@Rule
	public TemporaryFolder objFolder = new TemporaryFolder();

	private String strPropertyPath;
	private final TPSLUtil objUtil = new TPSLUtil();
	private final ChecksumEncryptor objEncryptor = new ChecksumEncryptor();

	@Before
	public void writeProperties() throws Exception {
		File objFile = objFolder.newFile("merchant.properties");
		// BillerId, CRN and ResponseUrl appear as the 1st, 9th and 24th (last) fields of the
		// expected request, and CheckSumKey equals KEY so the test can recompute the checksum.
		Files.writeString(objFile.toPath(), "BillerId=B1\nResponseUrl=http://localhost/r\n"
				+ "CRN=INR\nCheckSumKey=" + KEY + "\n");
		strPropertyPath = objFile.getPath();
	}

	private CheckSumRequestBean request(final String strPath) {
		CheckSumRequestBean objBean = new CheckSumRequestBean();
		objBean.setStrMerchantTranId("TX1");
		objBean.setStrMarketCode("MC");
		objBean.setStrAccountNo("AC");
		objBean.setStrAmt("1.00");
		objBean.setStrBankCode("BK");
		objBean.setStrPropertyPath(strPath);
		return objBean;
	}

	@Test
	public void requestMessageEndsWithChecksumOfItsFields() {
		String strBody = "B1|TX1|NA|NA|1.00|BK|NA|NA|INR|NA|NA|NA|NA|NA|NA|NA|MC|AC"
				+ "|NA|NA|NA|NA|V1|http://localhost/r";
		assertEquals(strBody + "|" + objEncryptor.encrypt(strBody, KEY),
				objUtil.transactionRequestMessage(request(strPropertyPath)));
	}

	@Test
	public void responseChecksumCoversFirst25Fields() {
		StringBuilder objFields = new StringBuilder("F1");
		for (int i = 2; i <= 25; i++) {
			objFields.append("|F").append(i);
		}
		CheckSumResponseBean objBean = new CheckSumResponseBean();
		objBean.setStrPropertyPath(strPropertyPath);
		// The trailing 123 is a 26th field; the expected checksum covers only F1 to F25, so that
		// field must not enter the checksum.
		objBean.setStrMSG(objFields + "|123");
		assertEquals(objEncryptor.encrypt(objFields.toString(), KEY),
				objUtil.transactionResponseMessage(objBean));
	}

	@Test
	public void emptyFieldOrMissingPropertiesGivesEmptyRequest() {
		CheckSumRequestBean objBean = request(strPropertyPath);
		objBean.setStrAmt("");
		assertEquals("", objUtil.transactionRequestMessage(objBean));
		assertEquals("", objUtil.transactionRequestMessage(
				request(new File(objFolder.getRoot(), "none.properties").getPath())));
	}
}
