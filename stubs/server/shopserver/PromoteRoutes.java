package shopserver;

class PromoteRoutes {

    private final ShopServer server;

    PromoteRoutes(ShopServer server) {
        this.server = server;
    }
}
