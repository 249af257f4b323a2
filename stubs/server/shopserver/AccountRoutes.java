package shopserver;

class AccountRoutes {

    private final ShopServer server;

    AccountRoutes(ShopServer server) {
        this.server = server;
    }
}
