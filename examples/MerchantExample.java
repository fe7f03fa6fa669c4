/*
 * Builds a transaction request message from six command-line arguments and prints it. When a
 * seventh argument is given, it also computes that response message's checksum and compares it
 * with the message's final pipe-separated field.
 */
import com.CheckSumRequestBean;
import com.CheckSumResponseBean;
import com.TPSLUtil;

// A merchant's code: builds a transaction request message and checks a
// transaction response message.
// Arguments: propertyPath tranId marketCode accountNo amount bankCode [responseMessage]
public class MerchantExample {
	public static void main(final String[] args) {
		TPSLUtil objUtil = new TPSLUtil();

		CheckSumRequestBean objRequest = new CheckSumRequestBean();
		objRequest.setStrPropertyPath(args[0]);
		objRequest.setStrMerchantTranId(args[1]);
		objRequest.setStrMarketCode(args[2]);
		objRequest.setStrAccountNo(args[3]);
		objRequest.setStrAmt(args[4]);
		objRequest.setStrBankCode(args[5]);
		System.out.println("Request message: "
				+ objUtil.transactionRequestMessage(objRequest));

		if (args.length > 6) {
			CheckSumResponseBean objResponse = new CheckSumResponseBean();
			objResponse.setStrPropertyPath(args[0]);
			objResponse.setStrMSG(args[6]);
			String strChecksum = objUtil.transactionResponseMessage(objResponse);
			// The text after the last '|' is the checksum the response carries; if there is no
			// '|', lastIndexOf gives -1 and the whole message is taken.
			String strLastField = args[6].substring(args[6].lastIndexOf('|') + 1);
			System.out.println("Response checksum: " + strChecksum);
			System.out.println("Matches last field: "
					+ strChecksum.equals(strLastField));
		}
	}
}
