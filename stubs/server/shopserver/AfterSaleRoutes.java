package shopserver;

class AfterSaleRoutes {

    private final ShopServer server;

    AfterSaleRoutes(ShopServer server) {
        this.server = server;
    }
}
