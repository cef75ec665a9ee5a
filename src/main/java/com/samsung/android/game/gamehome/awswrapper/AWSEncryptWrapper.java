/*
 * Sends a string to a remote AWS Lambda function and logs the reply. encrpyt builds Cognito
 * credentials and a Lambda invoker for the CN_NORTH_1 region and turns the AWSEncrypt interface
 * into a callable proxy. It wraps the input in a RequestClass and runs the call in an AsyncTask,
 * which keeps the network work off the calling thread. The method returns at once and hands
 * nothing back, so the reply only reaches the log.
 */
package com.samsung.android.game.gamehome.awswrapper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.regions.Regions;

public class AWSEncryptWrapper {
	
	public static void encrpyt(Context context, String writingStr) {
        
		// The provider takes the application context, not the caller's context, and uses the same
		// region as the invoker below.
		CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context.getApplicationContext(),
                "YOUR_IDENTITY_POOL_ID", // Identity Pool ID
                Regions.CN_NORTH_1);

        LambdaInvokerFactory factory = new LambdaInvokerFactory(
                context.getApplicationContext(),
                Regions.CN_NORTH_1,
                credentialsProvider);
       
        // build returns a proxy, so calling awsLambdaRSAWithJava invokes the Lambda function named
        // after that method and turns the reply into a String.
        final AWSEncrypt awsEncrypt = factory.build(AWSEncrypt.class);

        final RequestClass request = new RequestClass(writingStr);
        
        new AsyncTask<RequestClass, Void, String>() {
        	
        	@Override
        	protected String doInBackground(RequestClass... params) {
        		Log.e("AWSEncryptWrapper", "Test begin in background task");
        		String result;
        		
		        // Both failure types are logged and turned into null, which onPostExecute treats
		        // as no result.
		        try {
		            result = awsEncrypt.awsLambdaRSAWithJava(params[0]);

		            return result;
		        } catch (LambdaFunctionException lfe) {
		            Log.e("AWSEncryptWrapper", "Failed to invoke echo " + lfe.getDetails());
		            return null;
		        } catch (AmazonClientException ace) {
		            Log.e("AWSEncryptWrapper", "Failed to invoke echo", ace);
		            return null;
		        }
			}
			
        	@Override
        	protected void onPostExecute(String result) {
				// This runs on the main thread, and a null result from a failed invocation is
				// skipped without logging.
				if (result != null) {
					 Log.e("AWSEncryptWrapper",  "result: " + result);
				}
			}
        }.execute(request);
	}

	
	public static interface AWSEncrypt {
        @LambdaFunction
        String awsLambdaRSAWithJava(RequestClass request);
    }


    private static class ResponseClass {
        public ResponseClass(String encrypt) {
            this.encrypt = encrypt;
        }

        public ResponseClass() {
		}

		String encrypt;

		public String getEncrypt() {
			return encrypt;
		}

		public void setEncrypt(String encrypt) {
			this.encrypt = encrypt;
		}
        
    }

    /**
     * Carries the string passed to encrpyt in its input field, and the no-argument constructor
     * leaves that field null.
     */
    private static class RequestClass {
    	String input;

		public String getString() {
			return input;
		}

		public void setString(String input) {
			this.input = input;
		}

		public RequestClass(String str) {
            this.input = str;
        }

		public RequestClass() {
		}
		
    }
}
