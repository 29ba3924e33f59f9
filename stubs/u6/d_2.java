// Stand-in for the ad service's request and its builder: keeps the test device it is given.
package u6;

public class d_2 {
	private String testDevice;

	public static class a_2 {
		private final d_2 request = new d_2();

		public a_2 c(String testDevice) {
			request.testDevice = testDevice;
			return this;
		}

		public d_2 d() {
			return request;
		}
	}
}
