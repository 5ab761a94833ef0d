select case when f.airportsReturnActive = 1 and fa._id is null then 0 else 1 end, 1, '0', a._id, a.iata, a.name,
a.latitude, a.longitude, a.cityId, a.cityName, a.countryName, a.countryCode, a.popularity, a.metro
from Airport a
inner join Filter f on f.Flight_id = ?
left outer join Filter_AirportReturn fa on fa.Filter_id = f.Flight_id and fa.Airport_iata = a.iata
where a.iata in (select l.departureIata from Leg l where l.Trip_id in (select r.returnTrip_id from Result r where r.Flight_id = ?) and l.departureTime = (select min(l2.departureTime) from Leg l2 where l2.Trip_id = l.Trip_id))
union all
select case when f.airportsReturnActive = 1 and fa._id is null then 0 else 1 end, 1, '1', a._id, a.iata, a.name,
a.latitude, a.longitude, a.cityId, a.cityName, a.countryName, a.countryCode, a.popularity, a.metro
from Airport a
inner join Filter f on f.Flight_id = ?
left outer join Filter_AirportReturn fa on fa.Filter_id = f.Flight_id and fa.Airport_iata = a.iata
where a.iata in (select l.arrivalIata from Leg l where l.Trip_id in (select r.returnTrip_id from Result r where r.Flight_id = ?) and l.arrivalTime = (select max(l2.arrivalTime) from Leg l2 where l2.Trip_id = l.Trip_id))
union all
select case when f.airportsReturnActive = 1 and fa._id is null then 0 else 1 end, 1, '2', a._id, a.iata, a.name,
a.latitude, a.longitude, a.cityId, a.cityName, a.countryName, a.countryCode, a.popularity, a.metro
from Airport a
inner join Filter f on f.Flight_id = ?
left outer join Filter_AirportReturn fa on fa.Filter_id = f.Flight_id and fa.Airport_iata = a.iata
where a.iata in (select l.arrivalIata from Leg l where l.Trip_id in (select r.returnTrip_id from Result r where r.Flight_id = ?) and l.arrivalTime < (select max(l2.arrivalTime) from Leg l2 where l2.Trip_id = l.Trip_id))
