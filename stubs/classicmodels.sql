-- Stand-in for the SQL Server sample database classicmodels: the tables that
-- teste.MontaRelatorio's query reads, with a small sample of our own, served by H2 in its
-- SQL Server mode (see README). It runs on every new connection, so running it again changes nothing.
CREATE SCHEMA IF NOT EXISTS dbo;
SET SCHEMA dbo;

CREATE TABLE IF NOT EXISTS productlines (
	productLine VARCHAR(50) PRIMARY KEY
);
CREATE TABLE IF NOT EXISTS products (
	productCode VARCHAR(15) PRIMARY KEY,
	productName VARCHAR(70) NOT NULL,
	productLine VARCHAR(50) NOT NULL REFERENCES productlines(productLine)
);
CREATE TABLE IF NOT EXISTS orders (
	orderNumber INT PRIMARY KEY,
	orderDate DATE NOT NULL
);
CREATE TABLE IF NOT EXISTS orderdetails (
	orderNumber INT NOT NULL REFERENCES orders(orderNumber),
	productCode VARCHAR(15) NOT NULL REFERENCES products(productCode),
	quantityOrdered INT NOT NULL,
	priceEach DECIMAL(10,2) NOT NULL,
	orderLineNumber SMALLINT NOT NULL,
	PRIMARY KEY (orderNumber, productCode)
);

MERGE INTO productlines KEY(productLine) VALUES ('Carros'), ('Motos'), ('Navios');

MERGE INTO products KEY(productCode) VALUES
	('C01', 'Fusca 1968', 'Carros'),
	('C02', 'Kombi 1972', 'Carros'),
	('C03', 'Opala 1975', 'Carros'),
	('M01', 'Lambretta 1960', 'Motos'),
	('M02', 'Vespa 1965', 'Motos'),
	('M03', 'CG 125 1978', 'Motos'),
	('N01', 'Caravela 1500', 'Navios'),
	('N02', 'Galeao 1600', 'Navios');

MERGE INTO orders KEY(orderNumber) VALUES
	(1001, DATE '2026-01-12'),
	(1002, DATE '2026-02-03'),
	(1003, DATE '2026-02-20'),
	(1004, DATE '2026-03-15'),
	(1005, DATE '2026-04-02');

MERGE INTO orderdetails KEY(orderNumber, productCode) VALUES
	(1001, 'C01', 10, 45.50, 1),
	(1001, 'M01', 4, 80.00, 2),
	(1001, 'N01', 2, 120.00, 3),
	(1002, 'C02', 6, 52.00, 1),
	(1002, 'C01', 3, 47.00, 2),
	(1002, 'M02', 5, 75.25, 3),
	(1003, 'C03', 8, 60.00, 1),
	(1003, 'N02', 1, 150.00, 2),
	(1003, 'M03', 12, 30.00, 3),
	(1004, 'C01', 7, 46.00, 1),
	(1004, 'M01', 2, 82.50, 2),
	(1004, 'N01', 3, 118.00, 3),
	(1004, 'C02', 4, 50.00, 4),
	(1005, 'M02', 6, 74.00, 1),
	(1005, 'C03', 2, 61.00, 2),
	(1005, 'N02', 2, 149.90, 3);
