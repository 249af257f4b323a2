package shopserver;

class CartOrderRoutes {

    private final ShopServer server;

    CartOrderRoutes(ShopServer server) {
        this.server = server;
    }
}
