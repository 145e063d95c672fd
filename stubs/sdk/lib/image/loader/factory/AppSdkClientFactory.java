// Stand-in for the image loader SDK: makes image loader clients.
package sdk.lib.image.loader.factory;

import sdk.lib.image.loader.client.base.AppSdkClient;

public class AppSdkClientFactory {
	public static AppSdkClient create() {
		return new AppSdkClient();
	}
}
